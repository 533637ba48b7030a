// Stand-in for the jaydenxiao MVP base model.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
