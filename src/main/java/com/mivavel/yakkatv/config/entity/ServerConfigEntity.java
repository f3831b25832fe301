package com.mivavel.yakkatv.config.entity;

/**
 * The server config: ServerConfigManager reads its list of ServerBean, the servers to list in order.
 */
public class ServerConfigEntity {

    public static class ServerBean {
        private final int db_type;
        private final String icon;

        /**
         * The icon is the path of an image file, or null for the type's own icon.
         */
        public ServerBean(int db_type, String icon) {
            this.db_type = db_type;
            this.icon = icon;
        }

        public int getDb_type() {
            return db_type;
        }

        public String getIcon() {
            return icon;
        }
    }
}
