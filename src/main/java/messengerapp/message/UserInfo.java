package messengerapp.message;

/**
 * Plain mutable holder with no checks; score and level accept any int, including negatives.
 */
public class UserInfo {
    private String name;
    private String title;
    private int score;
    private int level;

    /**
     * 名前取得
     *
     * @return 名前データ
     */
    public String getName() {
        return name;
    }

    /**
     * レベル指定
     *
     * @param level Integerデータ
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 称号指定
     *
     * @param title 称号
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * スコア指定
     *
     * @param score 指定スコア
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 名前指定
     *
     * @param name 指定名前
     */
    public void setName(String name) {
        this.name = name;
    }

}
