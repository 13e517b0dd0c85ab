// Stand-in for the chart library's pie entry: a slice value (its y) with a label.
package chart;

import m1.c_2;

public class LabeledValue extends c_2 {

    private final String label;

    public LabeledValue(float value, String label) {
        super(0f, value);
        this.label = label;
    }
}
