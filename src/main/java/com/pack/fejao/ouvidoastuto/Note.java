package com.pack.fejao.ouvidoastuto;

/**
 * A rhythm card: its id (1-30 simple, 31-64 compound), the code printed on it ("S1", "C34"), its
 * image and sound resources, and its duration in beats.
 */
public class Note {

    private int id;
    private String code;
    private int imageResource;
    private int soundResource;
    private int duration;

    public Note(int id, String code, int imageResource, int soundResource, int duration) {
        this.id = id;
        this.code = code;
        this.imageResource = imageResource;
        this.soundResource = soundResource;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public int getDuration() {
        return duration;
    }
}
