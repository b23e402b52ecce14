/*
 * Lets a pager report how many distinct items it cycles through.
 */
package app.adapter;

public interface CountSource {

    int getRealCount();
}
