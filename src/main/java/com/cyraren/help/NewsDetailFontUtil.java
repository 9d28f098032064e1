/*
 * Cycles the news detail font size through 1 to 3 and reports each change to a listener.
 */
package com.cyraren.help;

import android.content.Context;

import com.cyraren.file.SharedPreferencesDao;

public class NewsDetailFontUtil {
    private final int BIGSIZE = 3;
    private final int NORMALSIZE = 2;
    private final int SMALLSIZE = 1;
    /**
     * Holds the current size, 1 to 3; a stored value of 0 means no size was saved yet.
     */
    private int fontSize = 0;
    /**
     * Holds the direction the next font() call moves in.
     */
    private boolean add = true;
    private IFontSizeListener fontSizeListener;

    /**
     * A missing preference, read as 0, falls back to the normal size 2.
     */
    public NewsDetailFontUtil(Context context) {
        fontSize = SharedPreferencesDao.getFontSize(context);
        if (fontSize == 0) {
            fontSize = NORMALSIZE;
        }
    }

    /**
     * setFontSizeListener must be called first, because font() calls the listener with no null
     * check. fontChange receives the new direction: false on reaching 3, true on reaching 1.
     */
    public void font() {
        // Starting at 2 and growing: 3 flips to shrinking, then 2, then 1 flips back. At 3 while
        // still growing (a stored 3), the size goes down to 2 and grows to 3 again from there.
        if (add && fontSize < BIGSIZE) {
            if (fontSize < BIGSIZE) {
                fontSize++;
                if (fontSize == BIGSIZE) {
                    add = !add;
                    fontSizeListener.fontChange(add);
                }
            }
            fontSizeListener.setFontSize(fontSize);
        } else {
            if (fontSize > SMALLSIZE) {
                fontSize--;
                if (fontSize == SMALLSIZE) {
                    add = !add;
                    fontSizeListener.fontChange(add);
                }
                fontSizeListener.setFontSize(fontSize);
            }
        }
    }

    public void setFontSizeListener(IFontSizeListener fontSizeListener) {
        this.fontSizeListener = fontSizeListener;
    }

    public interface IFontSizeListener {
        public void setFontSize(int fontSize);

        public void fontChange(boolean boolbigSize);
    }
}
