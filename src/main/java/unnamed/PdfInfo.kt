package unnamed

/**
 * A PDF as the list answer gives it: the file list's row, built pages first, then id, then title.
 */
typealias PdfInfo = MainActivity.WorkflowNode
