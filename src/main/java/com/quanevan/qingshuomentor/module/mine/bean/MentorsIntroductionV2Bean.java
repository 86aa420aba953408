/*
 * Holds one introduction entry made of a position, a title, a context text and an optional image
 * path, with plain accessors and no parceling.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

public class MentorsIntroductionV2Bean {

    public int position;
    public String title;
    public String context;
    public String imgPath;

    /**
     * imgPath stays null with this constructor; use the four-argument form or setImgPath to give
     * an image.
     */
    public MentorsIntroductionV2Bean(int position, String title, String context) {
        this.position = position;
        this.title = title;
        this.context = context;
    }

    public String getContext() {
        return context;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same as the three-argument constructor, but it also sets imgPath.
     */
    public MentorsIntroductionV2Bean(int position, String title, String context, String imgPath) {
        this.position = position;
        this.title = title;
        this.context = context;
        this.imgPath = imgPath;
    }
}
