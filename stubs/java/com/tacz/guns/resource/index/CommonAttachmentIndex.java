// Stand-in for TaCZ's CommonAttachmentIndex.
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.attachment.*;

public record CommonAttachmentIndex(AttachmentData getData) { }
