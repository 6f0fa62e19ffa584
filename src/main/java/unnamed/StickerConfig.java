package unnamed;

/**
 * A sticker category (sticker.json): title, tab icon address, and count stickers whose image and thumb
 * addresses are String.format(pattern, folder, number from 1). The "recent" tab has only a title.
 */
public final class StickerConfig {
    public String title;
    public Object icon;
    public String folder;
    public int count;
    public String imagePathFormat;
    public String thumbPathFormat;
    public boolean isRecent;

    public StickerConfig() {
    }

    public StickerConfig(String title) {
        this.title = title;
        this.isRecent = true;
    }
}
