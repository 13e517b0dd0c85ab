// Stand-in for the chart library's chart description text: draws nothing.
package l1;

public class Description extends Component {
}
