// Stand-in for Minecraft's DataProvider: writes its files when the generator runs.
package net.minecraft.data;

import java.io.*;

public interface DataProvider {
    void run() throws IOException;
}
