package app.ocr.functions;

import lang.Lambda;

public interface Task extends Lambda {
}
