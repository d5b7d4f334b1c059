/*
 * Holds one sound entry: two text values, two drawable resource ids and a raw resource id, all set
 * by the constructor and read through getters.
 */
package com.example.newgunsound.gunsound;

public class Item {
    String maintitle,subtitle;
    int imgid1,imgid2,media;
    public Item(String maintitle,String subtitle,int imgid1,int imgid2,int media){
        this.maintitle=maintitle;
        this.subtitle=subtitle;
        this.imgid1=imgid1;
        this.imgid2=imgid2;
        this.media=media;
    }

    public String getMaintitle() {
        return maintitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getImgid1() {
        return imgid1;
    }

    public int getImgid2() {
        return imgid2;
    }

    public int getMedia() {
        return media;
    }
}
