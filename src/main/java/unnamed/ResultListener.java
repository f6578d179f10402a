package unnamed;

public interface ResultListener {
    void onResult(Result result);
}
