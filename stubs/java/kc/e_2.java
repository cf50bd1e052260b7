// kc.e_2: minified Firebase ComponentFactory: create(container).
package kc;

public interface e_2 {
    Object create(b_2 container);
}
