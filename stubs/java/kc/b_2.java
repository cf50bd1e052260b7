// kc.b_2: minified Firebase ComponentContainer (Firebase isn't served; no members called).
package kc;

public interface b_2 {
}
