/*
 * Pairs an image's path with a second source path and an integer type, all set together in the
 * constructor; each field can be read and replaced later through its getter and setter.
 */
package com.quanevan.qingshuomentor.module.bean;

public class UpLoadImageBean {
    public int type;

    public String path;
    public String srcPath;

    public UpLoadImageBean(int type, String path, String srcPath) {
        this.type = type;
        this.path = path;
        this.srcPath = srcPath;
    }

    public String getPath() {
        return path;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public int getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setType(int type) {
        this.type = type;
    }
}
