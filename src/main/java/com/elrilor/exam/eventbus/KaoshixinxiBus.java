/*
 * Event wrapper carrying one KaoshixinxiBean, which is set in the constructor and can be read or
 * replaced through the getter and setter.
 */
package com.elrilor.exam.eventbus;

import com.elrilor.exam.bean.KaoshixinxiBean;

public class KaoshixinxiBus {


    private KaoshixinxiBean data;

    public KaoshixinxiBean getData() {
        return data;
    }

    public void setData(KaoshixinxiBean data) {
        this.data = data;
    }


    public KaoshixinxiBus(KaoshixinxiBean data) {
        this.data = data;
    }
}
