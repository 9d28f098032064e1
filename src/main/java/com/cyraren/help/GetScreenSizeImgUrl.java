/*
 * Strips the size suffix from an image URL so that the plain image file is requested.
 */
package com.cyraren.help;

public class GetScreenSizeImgUrl {

    
    /**
     * The part before the first '@' is kept only if it ends in jpg, png or gif; "a.jpg@200w"
     * becomes "a.jpg", while "a.webp@200w" is returned unchanged. imgUrl must not be null.
     */
    public static String getScreenSizeImgUrl(String imgUrl){
        if(imgUrl.contains("@"))
        {
            int atIndex = imgUrl.indexOf("@");
            String lastImgUrl = imgUrl.substring(0, atIndex);
            if(lastImgUrl.endsWith("jpg") || lastImgUrl.endsWith("png") || lastImgUrl.endsWith("gif") )
            {
                imgUrl = lastImgUrl;
            }
        }
        return imgUrl;
    }
}
