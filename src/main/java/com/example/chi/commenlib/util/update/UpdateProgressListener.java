/*
 * Callback interface for an update: start, integer progress, success and error.
 */
package com.example.chi.commenlib.util.update;

public interface UpdateProgressListener {
    public void start();

    public void update(int progress);

    public void success();

    public void error();
}
