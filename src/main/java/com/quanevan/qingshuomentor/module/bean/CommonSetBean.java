/*
 * Holds one int setting, agora, as a public field with an accessor pair.
 */
package com.quanevan.qingshuomentor.module.bean;

public class CommonSetBean {

    public int agora;

    public int getAgora() {
        return agora;
    }

    public void setAgora(int agora) {
        this.agora = agora;
    }
}
