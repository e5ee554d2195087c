// Stand-in for TaCZ's attachment data, with its slot.
package com.tacz.guns.resource.pojo.data.attachment;

import com.tacz.guns.api.item.attachment.*;

public class AttachmentData {
    private AttachmentType type;
    public AttachmentType getType() { return type; }
}
