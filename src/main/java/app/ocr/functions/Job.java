package app.ocr.functions;

import lang.Lambda;

public interface Job extends Lambda {
}
