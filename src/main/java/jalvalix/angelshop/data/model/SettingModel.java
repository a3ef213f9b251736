/*
 * Binds BaseModel to Setting, so getQ returns a Setting whose settings list holds id and name
 * pairs.
 */
package jalvalix.angelshop.data.model;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import java.util.List;

/**
 * 系统设置（Setting）。Setting 由 PreUtils 以 JSON 存在本地，settings 在退租、售后详情里用作银行列表。
 */
public class SettingModel extends BaseModel<SettingModel.Setting> {

    public static class Setting extends BaseQuery {
        private List<SettingsBean> settings;

        public List<SettingsBean> getSettings() {
            return settings;
        }

        /**
         * One entry of the settings list: an int id with a display name. Both are read-only, since
         * no setters exist.
         */
        public static class SettingsBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
