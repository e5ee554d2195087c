// Stand-in for TaCZ's CommonAmmoIndex: a loaded ammo.
package com.tacz.guns.resource.index;

public record CommonAmmoIndex() { }
