/*
 * Callback contract with one method, checkRefresh, which implementers run when asked.
 */
package com.example.chi.commenlib.view.refresh;

public interface ICheckIsNeededRefresh {
    void checkRefresh();
}
