// Stand-in for TaCZ's gun display.
package com.tacz.guns.resource.pojo.display.gun;

public class GunDisplay { }
