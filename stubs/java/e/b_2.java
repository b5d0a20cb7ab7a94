package e;

/** Stand-in for the activity-result contract that asks for several runtime permissions at once: a marker handed to g.h_2.p(...). */
public final class b_2 {
}
