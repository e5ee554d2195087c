// Stand-in for JEI.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.*;
import net.minecraft.resources.*;

public interface IGuiHelper {
    IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height);
    IDrawable getSlotDrawable();
}
