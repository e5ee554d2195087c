// Stand-in for JEI's ingredient renderer, with its ingredient type.
package mezz.jei.api.ingredients;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public interface IIngredientRenderer<T> {
    void render(GuiGraphics guiGraphics, T ingredient);
    /**
     * Abstract here, whereas JEI's default shifts by posX, posY, then calls render(guiGraphics,
     * ingredient).
     */
    void render(GuiGraphics guiGraphics, T ingredient, int posX, int posY);
    List<Component> getTooltip(T ingredient, TooltipFlag tooltipFlag);
    interface IIngredientType<T> { }
}
