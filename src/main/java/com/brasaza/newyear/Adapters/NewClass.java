/*
 * Receives the list position picked in each of four text-style pickers.
 */
package com.brasaza.newyear.Adapters;

public interface NewClass {
    void setFont(int position);
    void setcolor(int position);
    void setShadow(int position);
    void setNeon(int position);
}
