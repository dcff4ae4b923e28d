/* Stand-in for the host platform's scene type: what a method provider receives. */
package capsis.kernel;

public interface GScene {
}
