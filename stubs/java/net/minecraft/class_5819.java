// Stand-in for Minecraft's Random: a seeded random source (backed by java.util.Random).
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    long method_43055();

    boolean method_43056();

    float method_43057();

    double method_43058();

    static class_5819 method_43047() {
        return method_43049(new java.util.Random().nextLong());
    }

    static class_5819 method_43049(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return r.nextInt(bound); }
            public long method_43055() { return r.nextLong(); }
            public boolean method_43056() { return r.nextBoolean(); }
            public float method_43057() { return r.nextFloat(); }
            public double method_43058() { return r.nextDouble(); }
        };
    }
}
