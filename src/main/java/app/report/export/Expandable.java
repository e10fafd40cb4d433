/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package app.report.export;

public interface Expandable {
}
