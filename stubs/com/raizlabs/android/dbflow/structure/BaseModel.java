// Stand-in for DBFlow (structure.BaseModel, the unobfuscated name of b_2).
package com.raizlabs.android.dbflow.structure;

public class BaseModel extends b_2 {
}
