// Stand-in for the chart library's y axis: takes its settings and draws nothing.
package l1;

public class h_2 extends Axis {
}
