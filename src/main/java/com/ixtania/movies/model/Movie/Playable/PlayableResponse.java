package com.ixtania.movies.model.Movie.Playable;

import com.google.a.a.c_2;
import com.ixtania.movies.model.IModel;

import java.util.ArrayList;

/**
 * Subtitles may come both in this list and in Data's own list. Nothing here merges them, so
 * callers pick one and handle either being null.
 */
public class PlayableResponse implements IModel{
    @c_2(a = "status")
    private String status;

    @c_2(a = "mesage")
    private String message;

    @c_2(a = "node")
    private Node node;

    @c_2(a = "subtitle")
    ArrayList<Subtitle> subtitleArrayList;

    public String getMessage() {
        return message;
    }

    public Node getNode() {
        return node;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Subtitle> getSubtitleArrayList() {
        return subtitleArrayList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitleArrayList(ArrayList<Subtitle> subtitleArrayList) {
        this.subtitleArrayList = subtitleArrayList;
    }
}
