/*
 * Holds the vote counts and comment list for one complaint as public fields with matching getters
 * and setters, so either style of access reads the same state.
 */
package com.example.shravan.swachhtamission;

import java.util.List;

public class ComplaintMetaHandler
{
    public int upVotes;

    public int downVotes;

    public List<String> comments;

    /**
     * Leaves both counts at 0 and comments null until the setters or fields are assigned.
     */
    public ComplaintMetaHandler()
    {
    }

    public ComplaintMetaHandler(int upVotes, int downVotes, List<String> comments) {
        this.upVotes = upVotes;
        this.downVotes = downVotes;
        this.comments = comments;
    }

    public List<String> getComments() {
        return comments;
    }

    public int getDownVotes() {
        return downVotes;
    }

    public int getUpVotes() {
        return upVotes;
    }

    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    public void setDownVotes(int downVotes) {
        this.downVotes = downVotes;
    }

    public void setUpVotes(int upVotes) {
        this.upVotes = upVotes;
    }
}
