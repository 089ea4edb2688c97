/*
 * A callback with one method that takes no arguments and returns nothing; implementers supply what
 * happens on a click.
 */
package com.example.kunmingelectric.other;

public interface ChoiceClickListener {

    void onChoiceClick();

}
