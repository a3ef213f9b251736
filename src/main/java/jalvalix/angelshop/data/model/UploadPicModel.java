/*
 * Binds the generic BaseModel to UploadPic and adds nothing else.
 */
package jalvalix.angelshop.data.model;

import jalvalix.angelshop.data.entity.UploadPic;
import jalvalix.angelshop.data.model.base.BaseModel;

public class UploadPicModel extends BaseModel<UploadPic> {
}
