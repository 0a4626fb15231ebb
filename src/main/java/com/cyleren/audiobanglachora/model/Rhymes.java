package com.cyleren.audiobanglachora.model;

/**
 * One rhyme: its title, its picture's drawable id and its sound's raw id.
 */
public class Rhymes {
    private int id;
    private String title;
    private int image;
    private int audioFile;

    public Rhymes(int id, String title, int image, int audioFile) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.audioFile = audioFile;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public int getAudioFile() {
        return audioFile;
    }
}
