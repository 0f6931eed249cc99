package app.solver;

public class EvalOptions implements  Cloneable{
    // 0 evaluates numerically, any other value symbolically
    public int mode= 0;

    public EvalOptions() {
    }
}
