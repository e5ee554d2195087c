// Stand-in for TaCZ's CommonAmmoIndex.
package com.tacz.guns.resource.index;

public record CommonAmmoIndex() { }
