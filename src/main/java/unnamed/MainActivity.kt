package unnamed

/**
 * The app's activity.
 */
class MainActivity : androidx.activity.ComponentActivity() {
    /**
     * One row of the file list: a PDF on the server with its page count.
     */
    class WorkflowNode(pages: Int, id: String, title: String) : DocumentInfo(pages, id, title)
}
