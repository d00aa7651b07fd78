/*
 * Serializable holder of five public string fields, each set to an empty string so none start out
 * null.
 */
package com.welvazo.vadivelucomedy.utils;

import java.io.Serializable;

public class Category implements Serializable {
    public String id, channel_names, video_types, channel_ids,playtube;

    public Category() {
        this.id = "";
        this.channel_names = "";
        this.video_types ="";
        this.channel_ids = "";
        this.playtube = "";
    }
}
