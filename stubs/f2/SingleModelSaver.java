// Stand-in for DBFlow (f2.SingleModelSaver): the saver of a table without an auto-increment column.
package f2;

public class SingleModelSaver<T> extends ModelSaver<T> {
}
