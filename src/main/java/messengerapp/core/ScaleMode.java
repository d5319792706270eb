package messengerapp.core;

/**
 * 画像のスケーリングタイプ。
 */
public enum ScaleMode {
    /**
     * 画像を中心に合わせてトリミング。CENTER_CROPと同じ動作。
     */
    CROP,

    /**
     * 画像のすべてが表示されるように拡大縮小。
     */
    FIT
}
