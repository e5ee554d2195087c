// Stand-in for TaCZ's attachment data POJO, read with Gson; it names the attachment's slot.
package com.tacz.guns.resource.pojo.data.attachment;

import com.tacz.guns.api.item.attachment.*;

public class AttachmentData {
    private AttachmentType type;
    public AttachmentType getType() { return type; }
}
