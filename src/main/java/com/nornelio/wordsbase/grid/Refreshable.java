package com.nornelio.wordsbase.grid;

import java.util.ArrayList;

/**
 * A pack as the lists show it (in the flags quiz, a region): its name in each language, its
 * boards and the progress read back for it.
 */
public class Refreshable extends LevelPack {

    private int id;
    private int size;
    /**
     * Until setNames runs, every name is "", so getName answers "".
     */
    private String[] names = {"", "", ""};
    private String bestTime = "";
    private String detail = "";
    private int completion;
    private float progressFloat;
    private int doneCount;

    /**
     * The first argument is not read by any member.
     */
    public Refreshable(int type, int id, int size) {
        this.id = id;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    /**
     * The names in English, Portuguese and Spanish.
     */
    public void setNames(String english, String portuguese, String spanish) {
        names = new String[]{english, portuguese, spanish};
    }

    /**
     * The name in the language (a language id); the English name where it has none.
     */
    public String getName(int language) {
        return LanguageUtils.pickName(names, language);
    }

    public String getName() {
        return names[0];
    }

    /**
     * Counts again the boards completed to 100.
     */
    public void refresh() {
        // doneCount keeps its old value until refresh runs again after the completions change.
        doneCount = 0;
        for (Board board : getBoards()) {
            // A completion of 100 or more counts as done.
            if (board.getCompletion() >= 100) {
                doneCount++;
            }
        }
    }

    public int getDoneCount() {
        return doneCount;
    }

    /**
     * No pack of these lists is sold on its own.
     */
    public boolean isLocked() {
        return false;
    }

    public String getBestTime() {
        return bestTime;
    }

    public void setBestTime(String bestTime) {
        this.bestTime = bestTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * The average completion of the pack's boards, 0 to 100.
     */
    public int getPercent() {
        // Returns the value last passed to setCompletion; it is not worked out from the boards
        // here.
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public float getProgressFloat() {
        return progressFloat;
    }

    public void setProgressFloat(float progressFloat) {
        this.progressFloat = progressFloat;
    }
}
