// Stand-in for the label-printer maker's device API marker interface (not served by Maven Central).
// The project's Paper implements it; it has no members.
package device.printer.api.common.base;

public interface Printable {
}
