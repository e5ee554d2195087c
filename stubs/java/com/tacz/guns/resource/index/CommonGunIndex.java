// Stand-in for TaCZ's CommonGunIndex.
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.gun.*;

public record CommonGunIndex(GunData getGunData) { }
