// Stand-in for TaCZ's gun display POJO, read with Gson.
package com.tacz.guns.resource.pojo.display.gun;

public class GunDisplay { }
