/*
 * Names the subdirectories under the storage root. Each name ends with a slash because StorageUtil
 * appends it directly to a root that also ends in one.
 */
package jalvalix.angelshop.util.storage;

/**
 * 存储目录类型，storageDirectoryName 为应用存储根目录下的子目录名
 */
public enum StorageType {
    TYPE_IMAGE("image/"),
    TYPE_TEMP("temp/");

    private final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    public String getStoragePath() {
        return storageDirectoryName;
    }
}
